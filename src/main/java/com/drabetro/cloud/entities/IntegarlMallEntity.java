package com.drabetro.cloud.entities;

import java.util.List;

/**
 * The points mall: its modules of goods and the statement that goes with every redeem.
 */
public class IntegarlMallEntity {
    public String statement;
    /**
     * No getters; read the fields directly.
     */
    public List<ModuleLoopEntity> modules;
}
