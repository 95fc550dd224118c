// Stand-in for the platform's info store: a collection of info objects.
package com.dranetor.sdk.occa.infostore;

import java.util.List;

public interface IInfoObjects extends List {
}
