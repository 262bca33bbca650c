package com.external.activeandroid;

import java.io.Serializable;

/**
 * Stand-in for the ORM library's Model base class: the protocol classes extend it only for their
 * @Table/@Column marks, and nothing stores them, so it holds nothing.
 */
public abstract class Model implements Serializable {
    public Model() {
    }
}
