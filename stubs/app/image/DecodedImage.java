// Stands in for the image loader's animated-image resource class; here it asks for the drawable as it is.
package app.image;

public final class DecodedImage {
}
