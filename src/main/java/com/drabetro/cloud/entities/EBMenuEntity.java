package com.drabetro.cloud.entities;

/**
 * Event: the main screen switches to a menu of the given root menu.
 */
public class EBMenuEntity {
    /**
     * Final fields: build a new event rather than changing one already sent.
     */
    public final int menuId;
    public final MenuChildEntity menuChildEntity;

    public EBMenuEntity(int menuId, MenuChildEntity menuChildEntity) {
        this.menuId = menuId;
        this.menuChildEntity = menuChildEntity;
    }
}
