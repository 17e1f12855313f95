/*
 * Passes data through from the wrapped store and freezes each updateData result before handing it
 * back to the delegate. The cast requires the transform to return MutablePreferences.
 */
package unnamed

class PreferenceDataStoreWrapper(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {

    override val data: Flow<Preferences>
        get() = delegate.data

    override suspend fun updateData(transform: suspend (Preferences) -> Preferences): Preferences {
        return delegate.updateData { preferences ->
            val newPreferences = transform(preferences)
            (newPreferences as MutablePreferences).freeze()
            newPreferences
        }
    }
}
