package com.synedor.document.officereader.config;

/**
 * Marker type for the package-private LoadTask constructor.
 */
class Token {

}
