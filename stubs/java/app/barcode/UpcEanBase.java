// Stand-in for ZXing's UPCEANReader base.
package app.barcode;

public abstract class UpcEanBase {
}
