/*
 * Carries a string tag plus an optional payload t and two optional string parameters; each
 * constructor sets the tag and leaves the fields it does not take as null.
 */
package com.solvimex.bilinxing.util.rx

class MessageEvent {
    var tag: String? = null
    var params1: String? = null
    var params2: String? = null
    var t: Any? = null

    constructor(tag: String, t: Any?) {
        this.tag = tag
        this.t = t
    }

    constructor(tag: String, params1: String, params2: String) {
        this.params1 = params1
        this.params2 = params2
        this.tag = tag
    }

    constructor(tag: String, params1: String, params2: String, t: Any) {
        this.tag = tag
        this.params1 = params1
        this.params2 = params2
        this.t = t
    }
}
