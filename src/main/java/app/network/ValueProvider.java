/*
 * Single-method source whose getValue result may differ from one call to the next.
 */
package app.network;

/**
 * 动态值提供者，每次取值时调用
 */
public interface ValueProvider<T> {
    T getValue();
}
