/*
 * Declares an empty class; it has no fields or methods.
 */
package com.bellanix.sh.download;

public class WebServerManager {
}
