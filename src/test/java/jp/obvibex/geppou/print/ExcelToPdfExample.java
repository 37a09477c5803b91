package jp.obvibex.geppou.print;

/**
 * README example of ExcelToPDF.exchangeExcelToPDF (no caller in the app): turns a report .xls into
 * a PDF through an installed LibreOffice. Arguments: the .xls path and the PDF path.
 */
public class ExcelToPdfExample {
	public static void main(String[] args) {
		ExcelToPDF.exchangeExcelToPDF(args[0], args[1]);
	}
}
