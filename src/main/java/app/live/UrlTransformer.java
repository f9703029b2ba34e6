/*
 * Single-method hook that maps one URL string to another.
 */
package app.live;

public interface UrlTransformer {

    String transform(String url);
    
}
