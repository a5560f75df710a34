package shared.platform.data.store.observable;

/**
 * A store of one entity type, returned by CoreComponent2's item, task, milestone and event store
 * getters. No caller reads a member.
 */
public interface ObservableStore<T> {
}
