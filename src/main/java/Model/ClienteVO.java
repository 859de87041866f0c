/*
 * Holds one client row. DAOCliente fills it, and FImprimirTicket reads it when printing invoices.
 */
package Model;

/**
 * Client (clientes).
 */
public class ClienteVO {

    /**
     * 0 until set. buscarClienteReducido leaves it at 0 when no client matches a fresh search
     * object.
     */
    private int codigo;
    private String cedula;
    private String nombre;
    private String apellido;
    /**
     * FImprimirTicket only checks whether this is blank, to decide whether to print the value
     * after the RUC.
     */
    private String ruc;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }
}
