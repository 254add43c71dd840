// Stand-in for the image loader's Resource as the resource recycler names it; the same thing as resource.Resource.
package app.recycling;

public interface Resource extends resource.Resource {
}
