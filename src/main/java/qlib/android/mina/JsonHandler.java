/*
 * Callback that gets each decoded JsonMessage with its connection.
 */
package qlib.android.mina;

public interface JsonHandler
{

    public void transmit(TCPConnect connect, JsonMessage pack);
}
