/*
 * Static registry: plant adds a tree to one shared list, keeping duplicates, and the tree classes
 * declared here add no behavior.
 */
package com.torbevel.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志树的登记处
 */
public final class Timber {
    private static final List<Tree> FOREST = new ArrayList<Tree>();

    public static void plant(Tree tree) {
        FOREST.add(tree);
    }

    public abstract static class Tree {
    }

    public static class DebugTree extends Tree {
    }
}
