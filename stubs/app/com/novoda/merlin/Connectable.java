// Stand-in for Novoda's Merlin library (com.novoda.merlin), which no package registry serves.
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
