package unnamed;

/**
 * Interface to be implemented by components that host menu providers.
 */

public interface MenuHost {

    /**
     * Add this {@link MenuProvider} to this menu host.
     *
     * @param menuProvider The menu provider to add.
     */
    void addMenuProvider(MenuProvider menuProvider);

    /**
     * Remove a {@link MenuProvider} from the {@link MenuHost}.
     *
     * @param menuProvider the menuProvider to remove
     */
    void removeMenuProvider(MenuProvider menuProvider);
}
