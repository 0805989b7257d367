/*
 * Immutable event pairing an entity with an int type. The entity is held as Object, so subscribers
 * read the type and cast the entity.
 */
package com.belrazo.binder.common.event;

/**
 * Carries an entity and the type of what happened to it, for EventBus subscribers.
 */
public class EntityEvent {
    private final Object entity;
    private final int type;

    public EntityEvent(Object entity, int type) {
        this.entity = entity;
        this.type = type;
    }

    public Object getEntity() {
        return entity;
    }

    public int getType() {
        return type;
    }
}
