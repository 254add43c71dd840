// Stand-in for the image loader's model loader factory.
package v2;

public interface a_2 {
    p_2 o(app.loader2.ModelLoaderLookup factory);
}
