// Stand-in for Matisse (com.zhihu.matisse): written from the app's callers, not the real library.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** The Glide-backed engine; see ImageEngine. */
public class GlideEngine implements ImageEngine {
}
