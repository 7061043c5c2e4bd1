/*
 * Two read-only lists, message strings and AnonymousInteractItemBean entries; each is null unless
 * assigned from outside.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class AnonymousInteractBean {
    private List<String> message;
    private List<AnonymousInteractItemBean> interact;

    public List<String> getMessage() {
        return message;
    }

    public List<AnonymousInteractItemBean> getInteract() {
        return interact;
    }
}
