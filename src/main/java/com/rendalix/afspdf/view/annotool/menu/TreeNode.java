/*
 * Models one node of a generic tree whose content type extends Sized, linking each node to its
 * parent and a mutable list of children. Trees are built with addChild, which wires both
 * directions at once. The expanded flag can be flipped with toggleExpanded, and clone makes a
 * detached copy that keeps only the content and that flag.
 */
package com.rendalix.afspdf.view.annotool.menu;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Sized;

/**
 * 树节点模型，里面储存节点内容content以及父节点、子节点列表
 */
public class TreeNode<T extends Sized> implements Cloneable {
    private boolean expanded;
    private boolean checked;
    private int level = -1;

    private T content;

    private TreeNode<?> parent;
    private List<TreeNode<?>> children;

    public TreeNode(T content) {
        this.content = content;
        children = new ArrayList<>();
    }

    /**
     * Sets the child's parent to this node. It returns this parent, not the child, so several
     * addChild calls can be chained on one parent.
     */
    public TreeNode<?> addChild(TreeNode<?> child) {
        if (children == null) {
            children = new ArrayList<>();
        }

        children.add(child);
        child.parent = this;
        return this;
    }


    @NonNull
    @Override
    protected TreeNode<T> clone() {
        // The copy shares the same content reference and keeps the expanded flag. It starts with a
        // new empty child list, no parent, unchecked and at level -1.
        TreeNode<T> node = new TreeNode<>(content);
        node.expanded = expanded;
        return node;
    }

    public List<TreeNode<?>> getChildren() {
        return children;
    }

    public T getContent() {
        return content;
    }

    public TreeNode<?> getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLeaf() {
        // A null list and an empty list both count as a leaf. The constructor always creates the
        // list, but getChildren hands out the live list to callers.
        return Objects.isNull(children) || children.isEmpty();
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isRoot() {
        return Objects.isNull(parent);
    }

    public boolean toggleExpanded() {
        // Flips the flag and returns the new value, so a collapsed node returns true.
        return expanded = !expanded;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the parent's content is printed, not the parent itself. Printing the parent would
        // print its child list, which contains this node, and the calls would recurse without end.
        return "TreeNode{" +
                "content=" + content +
                ", parent=" + (Objects.isNull(parent) ? "null" : parent.getContent().toString()) +
                ", childList=" + (Objects.nonNull(children) ? children.toString() : "null") +
                ", isExpand=" + expanded +
                '}';
    }
}
