/*
 * A message item that carries only an error text.
 */
package com.prirovio.alquran.items.dm;

public class ErrorOccurredItem extends GenericItem {
    public String message;

    public ErrorOccurredItem(String message) {
        this.message = message;
    }
}
