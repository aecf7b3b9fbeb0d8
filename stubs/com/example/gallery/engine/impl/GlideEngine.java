// Stand-in for the private picker's com.example.gallery.engine.impl.GlideEngine: the thumbnail
// engine of the picker's own grid; the system picker draws its own, so this is the type only.
package com.example.gallery.engine.impl;

public class GlideEngine {
}
