package app.network;

/**
 * Represents a header with either a static value or a dynamic value provider.
 */
public class Header {
    private String name;
    private String value;  // Static value
    private ValueProvider<String> valueProvider;  // Dynamic value provider
    
    /**
     * Gets the current value of the header.
     * Uses the static value if it is set, otherwise asks the dynamic provider.
     * 
     * @return The current header value
     */
    public String getValue() {
        // A non-null static value always wins. Otherwise the provider must be set, or this throws
        // NullPointerException.
        if (value != null) {
            return value;
        }

        return valueProvider.getValue();
    }
    
    /**
     * Gets the header name.
     * 
     * @return The header name
     */
    public String getName() {
        return name;
    }
}
