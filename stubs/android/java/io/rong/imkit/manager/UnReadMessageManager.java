// Stand-in for the IM kit class UnReadMessageManager: the unread-count observer type (IMCenter keeps the counts).
package io.rong.imkit.manager;

public class UnReadMessageManager {

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}
