/*
 * Decodes source data into a resource. `handles` says whether this decoder applies to a source
 * under the options, and `decode` takes the target width and height.
 */
package app.option;

import java.io.IOException;

import resource.Resource;

/** Decodes resources from source data. */
public interface ResourceDecoder {
    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
