package app.provider

/**
 * The build-time registry of @Provider implementations: a generated ModuleRegistrar named
 * [GENERATED], if the build made one. Without it, ProviderManager reads the manifest instead.
 */
object ProviderRegistry {
    private const val GENERATED = "app.provider.GeneratedModuleRegistrar"
    private val names = HashMap<String, String>()

    var hasRegistry = false
        private set

    fun load() {
        if (hasRegistry) return
        val registrar = try {
            Class.forName(GENERATED).getDeclaredConstructor().newInstance() as ModuleRegistrar
        } catch (e: ClassNotFoundException) {
            return
        }
        registrar.register(names)
        hasRegistry = names.isNotEmpty()
    }

    /** Interface class to implementation class, from the registrar's names. */
    fun getProviders(): Map<Class<*>, Class<*>> =
        names.entries.associate { Class.forName(it.key) to Class.forName(it.value) }
}
