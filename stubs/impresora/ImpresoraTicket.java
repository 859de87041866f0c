/*
 * Acts as its own lookup and sole print service, appending each job's bytes to a file rather than
 * sending them to a device.
 */
package impresora;

import java.io.FileOutputStream;
import java.io.OutputStream;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * STAND-IN for the ticket printer, a device. It is a print service named after the system
 * property impresora.nombre (TICKET by default, as pancontrol names it) that appends the bytes of
 * every document it is sent to the file of impresora.salida (target/impresora-ticket.txt by
 * default). It is registered through META-INF/services and is on the class path of the start and
 * the tests only.
 */
public class ImpresoraTicket extends PrintServiceLookup implements PrintService {

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        // Flavor and attributes are ignored and this service is always returned, unlike the
        // PrintServiceLookup contract, which returns only services that match them.
        return new PrintService[]{this};
    }

    @Override
    public PrintService[] getPrintServices() {
        return new PrintService[]{this};
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService() {
        return this;
    }

    @Override
    public String getName() {
        return System.getProperty("impresora.nombre", "TICKET");
    }

    @Override
    public DocPrintJob createPrintJob() {
        final PrintService servicio = this;
        return new DocPrintJob() {
            public PrintService getPrintService() {
                return servicio;
            }

            public PrintJobAttributeSet getAttributes() {
                return new HashPrintJobAttributeSet();
            }

            public void addPrintJobListener(PrintJobListener listener) {
            }

            public void removePrintJobListener(PrintJobListener listener) {
            }

            public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
            }

            public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
            }

            public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
                // Unlike a real job, flavor and attributes go unchecked, data other than a byte
                // array fails the cast and returns as a PrintException, and listeners are never
                // told anything.
                try (OutputStream salida = new FileOutputStream(System.getProperty("impresora.salida", "target/impresora-ticket.txt"), true)) {
                    salida.write((byte[]) doc.getPrintData());
                } catch (Exception e) {
                    throw new PrintException(e);
                }
            }
        };
    }

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public PrintServiceAttributeSet getAttributes() {
        return new HashPrintServiceAttributeSet();
    }

    @Override
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
        return null;
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return new DocFlavor[]{DocFlavor.BYTE_ARRAY.AUTOSENSE};
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor flavor) {
        return DocFlavor.BYTE_ARRAY.AUTOSENSE.equals(flavor);
    }

    @Override
    public Class<?>[] getSupportedAttributeCategories() {
        return new Class<?>[0];
    }

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        return false;
    }

    @Override
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
        return null;
    }

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
        return null;
    }

    @Override
    public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
        return false;
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
        return null;
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        return null;
    }
}
