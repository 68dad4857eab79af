/* Stand-in for React Native's ReactShadowNode: the layout node type of a view manager (no layout here). */
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {}
