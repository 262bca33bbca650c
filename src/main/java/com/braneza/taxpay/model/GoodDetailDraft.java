package com.braneza.taxpay.model;

/**
 * The draft of the detail screen being viewed. The detail screens keep no draft between visits,
 * so clear has nothing to drop.
 */
public class GoodDetailDraft {
    private static GoodDetailDraft instance;

    public static GoodDetailDraft getInstance() {
        if (instance == null) {
            instance = new GoodDetailDraft();
        }
        return instance;
    }

    public void clear() {
    }
}
