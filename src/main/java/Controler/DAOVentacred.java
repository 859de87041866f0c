/*
 * Supplies the highest credit code in use and inserts credit operations into ventacre. Each
 * VentacredVO field maps to one column.
 */
package Controler;

import Model.VentacredVO;
import java.sql.Connection;
import java.sql.PreparedStatement;
import jdbc.Conexion;

/**
 * Credit operations (ventacre).
 */
public class DAOVentacred {

    /**
     * The highest operation code; 0 when there is none.
     */
    public static int ultimoCod() {
        // Reuses DAOVentacuota.ultimo. coalesce turns the NULL max of an empty table into 0.
        return DAOVentacuota.ultimo("SELECT coalesce(max(venc_codigo), 0) FROM ventacre");
    }

    /**
     * Inserts one row per call. Errors are printed and swallowed, so the caller is never told that
     * an insert failed.
     */
    public static void alta(VentacredVO v) {
        String sql = "INSERT INTO ventacre (venc_codigo, venc_cliente, venc_fecha, venc_fechacarga, venc_numventa, venc_tipoperacion, venc_tipcobro, "
                + "venc_cobrador, venc_cantcuota, venc_fechaini, venc_interes, venc_montoxcuo, venc_totalcredit, venc_entrega, venc_moneda, venc_saldo, "
                + "venc_inientrega, venc_cdolar, venc_creal, venc_cpeso, venc_ceuro, venc_fecentrega, venc_operacion_relacionada, venc_empleado) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            // The values must follow the INSERT's column order exactly, 24 of each. The client
            // goes in as its cedula, and the four cotizaciondia rates fill venc_cdolar to
            // venc_ceuro. A null cliente or cotizaciondia throws here, inside the try, so nothing
            // is inserted.
            Object[] valores = {v.getCodigo(), v.getCliente().getCedula(), v.getFecha(), v.getFechacarga(), v.getNumventa(), v.getTipoperacion(),
                v.getTipcobro(), v.getCobrador(), v.getCantcuota(), v.getFechaini(), v.getInteres(), v.getMontoxcuo(), v.getTotalcredit(),
                v.getEntrega(), v.getMoneda(), v.getSaldo(), v.getInientrega(), v.getCotizaciondia().getDolarventa(),
                v.getCotizaciondia().getRealventa(), v.getCotizaciondia().getPesoventa(), v.getCotizaciondia().getEuroventa(),
                v.getFecentrega(), v.getOperacionRelacionada(), v.getEmpleado()};
            for (int i = 0; i < valores.length; i++) {
                // setObject lets the driver infer each SQL type from the Java value, so ints,
                // doubles and date strings share one loop.
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
