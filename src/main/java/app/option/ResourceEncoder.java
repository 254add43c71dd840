/*
 * Extends FileEncoder and also reports which encode strategy to use for the given options.
 */
package app.option;

public interface ResourceEncoder extends FileEncoder {

    int getEncodeStrategy(Options options);

}
