/*
 * Builds the invoice text for one sale from its header and lines, plus the client, the company and
 * the closing message. It then sends the text raw to the print service whose name matches the one
 * stored in pancontrol. The whole text is assembled in one StringBuilder before any printer is
 * sought, so a missing printer only shows a dialog. Database lookups happen on every call, and
 * nothing is cached between invoices.
 */
package Funcion;

import Controler.DAOCliente;
import Controler.DAOEmpresa;
import Controler.DAOPanControl;
import Model.ClienteVO;
import Model.Ventarepuesto_cabVO;
import Model.Ventarepuesto_detVO;
import Util.ImprimirTicket;
import Util.utGen;
import java.util.List;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JOptionPane;
import utilidades.CalculoRuc;

/**
 * Prints sale invoices on the ticket printer named in the control panel.
 */
public class FImprimirTicket {

    private final utGen ut = new utGen();
    /**
     * Separator of 40 dashes that carries its own newline.
     */
    private static final String LINEA = "----------------------------------------\n";

    /**
     * Prints invoice ver_factura of the sale: number, date, client and RUC, condition, lines and
     * total.
     */
    public void imprimirfactura(Ventarepuesto_cabVO cab, List<Ventarepuesto_detVO> lineas) {
        // The same trimmed cedula is used for the client lookup and as the printed RUC.
        String cedula = ut.trim(cab.getVer_cedula());
        ClienteVO busca = new ClienteVO();
        busca.setCedula(cedula);
        // With no match, busca itself comes back, so only its cedula is set.
        ClienteVO cliente = DAOCliente.buscarClienteReducido(busca);
        StringBuilder imp = new StringBuilder(LINEA);
        imp.append(ut.trim(DAOEmpresa.buscaEmpresa(cab.getVer_empresa()).getEmp_empresa()).toUpperCase()).append("\n");
        imp.append("FACTURA NRO: ").append(ut.trim(cab.getVer_factura())).append("\n").append(LINEA);
        imp.append("FECHA : ").append(cab.getVer_fecha()).append("\n");
        imp.append("CLIENTE : ").append(ut.trim(cliente.getNombre())).append(" ").append(ut.trim(cliente.getApellido())).append("\n");
        imp.append("RUC : ").append(cedula);
        // The text after " - " appears only when the client's ruc is non-blank. It is computed by
        // CalculoRuc from the cedula, not from the stored ruc.
        if (!ut.trim(cliente.getRuc()).isEmpty()) {
            imp.append(" - ").append(new CalculoRuc().Pa_Calcular_Dv_11_A(cedula, 11));
        }
        imp.append("\n");
        // ver_tipo 0 prints CONTADO; any other value, such as 1 or 2, prints CREDITO.
        imp.append("CONDICION : ").append(cab.getVer_tipo() == 0 ? "CONTADO" : "CREDITO").append("\n").append(LINEA);
        imp.append("CANTIDAD  DESCRIPCION  P.U.  TOTAL\n").append(LINEA);
        // Each line takes two printed rows: first code and description, then quantity x unit price
        // and amount.
        for (Ventarepuesto_detVO det : lineas) {
            imp.append(ut.trim(det.getVrd_codigopro())).append(" - ").append(ut.trim(det.getVrd_detallepro())).append("\n");
            imp.append(ut.cambDecimal(det.getVrd_cantidad())).append("   x   ").append(ut.cambDecimal(det.getVrd_precio()))
                    .append("       ").append(ut.cambDecimal(det.getVrd_monto())).append("\n");
        }
        // Only ver_moneda 2 is labelled DOLARES. Every other value, 0 included, is labelled
        // GUARANIES.
        imp.append(LINEA).append("TOTAL: ").append(ut.cambDecimal(cab.getVer_total())).append(cab.getVer_moneda() == 2 ? " DOLARES" : " GUARANIES").append("\n");
        // The six newlines after the closing message are part of the text, leaving blank lines at
        // the end of the ticket.
        imp.append(LINEA).append(ImprimirTicket.buscaPar().getMessa()).append("\n\n\n\n\n\n");
        try {
            // The stored name is trimmed but not upper-cased, while each service name is
            // upper-cased before comparing. A match therefore needs the name stored in upper case.
            String nombre = DAOPanControl.busca().getPc_implegalRecibo().trim();
            for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
                if (service.getName().toUpperCase().equals(nombre)) {
                    // getBytes uses the platform default charset, and AUTOSENSE leaves the service
                    // to recognise the format. The return stops at the first matching printer, so
                    // exactly one job is sent.
                    service.createPrintJob().print(new SimpleDoc(imp.toString().getBytes(), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
                    return;
                }
            }
            // Reached only when no installed print service matched.
            JOptionPane.showMessageDialog(null, "IMPRESORA NO ENCONTRADA: " + nombre);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
