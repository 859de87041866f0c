package Util;

/**
 * A window that receives the client chosen in the client search.
 */
public interface InterfaceClientes {

    void buscaCliente(String codigo);
}
