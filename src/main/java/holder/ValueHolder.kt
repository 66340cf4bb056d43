package holder

/**
 * A value handed out on demand; as a Lazy it serves `by` delegation too.
 */
interface ValueHolder<T> : Lazy<T> {
    override fun isInitialized(): Boolean = true
}
