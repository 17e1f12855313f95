package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class SchemaRegistry {

    private static final SchemaRegistry INSTANCE = new SchemaRegistry();

    private final ConcurrentMap<Class<?>, Schema<?>> schemaCache;
    private final SchemaFactory schemaFactory;

    private SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap<>();
        this.schemaFactory = new DefaultSchemaFactory();
    }

    /**
     * Gets the singleton instance.
     */
    public static SchemaRegistry getInstance() {
        // Singleton.
        return INSTANCE;
    }

    /**
     * The full method for parsing the target message from the {@link Reader}.
     *
     * @param message the message to merge.
     * @param input   the input to merge from.
     */
    public <T> void mergeFrom(
            final T message, final Reader input, final ExtensionRegistry extensionRegistry)
            throws InvalidProtocolException {
        final Schema<T> schema = schemaForMessage(message);
        schema.mergeFrom(message, input, extensionRegistry);
    }

    /**
     * Register a schema for the given type.  Attempts to overwrite an existing schema is not allowed.
     */
    public Schema<?> registerSchema(Class<?> messageType, Schema<?> schema) {
        NullChecks.checkNotNullWithMessage(messageType, "messageType");
        NullChecks.checkNotNullWithMessage(schema, "schema");
        // Returns the schema already registered, or null if this one was stored. An existing entry
        // is never replaced.
        return schemaCache.putIfAbsent(messageType, schema);
    }

    @SuppressWarnings("unchecked")
    public <T> Schema<T> schemaFor(Class<T> messageType) {
        Schema<T> schema;

        NullChecks.checkNotNullWithMessage(messageType, "messageType");
        schema = (Schema<T>) schemaCache.get(messageType);
        // Two threads may both create a schema for the same type. putIfAbsent keeps the first one,
        // and the other thread adopts it, so every caller gets the same instance.
        if (schema == null) {
            schema = (Schema<T>) schemaFactory.createSchema(messageType);
            Schema<?> existing = registerSchema(messageType, schema);
            if (existing != null) {
                schema = (Schema<T>) existing;
            }
        }
        return schema;
    }

    @SuppressWarnings("unchecked")
    public <T> Schema<T> schemaForMessage(T message) {
        // The lookup uses the runtime class, so an instance of a subclass gets the subclass's
        // schema, not the schema of its declared type.
        return (Schema<T>) schemaFor(message.getClass());
    }

}
