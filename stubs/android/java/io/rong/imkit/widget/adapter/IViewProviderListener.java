// Stand-in for the IM kit interface IViewProviderListener: the message list hands itself to the providers with each
// row; the providers of this app call none of its callbacks, so it declares none.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
