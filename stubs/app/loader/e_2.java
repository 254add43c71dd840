// Stands in for the image loader's data fetcher under its short name.
package app.loader;

public interface e_2 extends fetcher.Fetcher {
}
