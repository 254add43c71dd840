// Stand-in for the disk cache's entry editor.
package editor;

public class Editor {
}
