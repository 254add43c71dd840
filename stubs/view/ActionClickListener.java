// Stand-in for the action menu view's item listener (no member is called).
package view;

public interface ActionClickListener {
}
