// Stand-in for Matisse (com.zhihu.matisse): written from the app's callers, not the real library.
package com.zhihu.matisse.engine;

/**
 * The loader the picker grid would draw its thumbnails with. The stand-in hands the choice on to the
 * system picker, which draws its own thumbnails, so nothing is asked of the engine.
 */
public interface ImageEngine {
}
