// Replacement for the com.bm.library (PhotoView) library: the position record of a photo view; the app only declares a field of this type.
package com.bm.library;

public class Info {
}
