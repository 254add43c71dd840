// Stands in for the image loader's model loader as the loader registry hands it out.
package loader;

public interface DataLoader extends app.loader2.ModelLoader {
}
