/*
 * Holds two unrelated PDF routines that share no state. exchangeExcelToPDF converts one
 * spreadsheet file to PDF through JODConverter and an office process. createPdf uses iText to
 * build a fixed sample, an A4 page holding a two-by-two table set in a Japanese CID font, and
 * writes it to a fixed Windows path. index only returns a page name.
 */
package jp.obvibex.geppou.print;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.artofsolving.jodconverter.OfficeDocumentConverter;
import org.artofsolving.jodconverter.office.DefaultOfficeManagerConfiguration;
import org.artofsolving.jodconverter.office.OfficeManager;

public class ExcelToPDF {

	/**
	 * Starts an office process for one conversion and stops it afterwards. A failed conversion
	 * reaches the caller as the converter's exception, after stop has run.
	 */
	public static void exchangeExcelToPDF( String excelPath, String PDFPath ) {
		 OfficeManager officeManager = new DefaultOfficeManagerConfiguration().buildOfficeManager();
		 // The office process is launched here with the default configuration, and it must be
		 // running before convert is called.
		 officeManager.start();
		 OfficeDocumentConverter converter = new OfficeDocumentConverter(officeManager);
		 try {
		   converter.convert(new File( excelPath ), new File( PDFPath ));
		 } finally {
				officeManager.stop();
		 }
	}
    public ExcelToPDF() {}

    public String index() {
        return "index.jsp";
    }

    public String createPdf() throws DocumentException, IOException {

        // A4 page with 50-point margins on the left, right, top and bottom.
        Document doc = new Document(PageSize.A4, 50, 50, 50, 50);

        // 出力先ファイル
        FileOutputStream fos = new FileOutputStream("C:\\temp\\test.pdf");
        try {

        // 出力スタイルを指定（PDFの場合はPdfWriterのgetInstance）
        PdfWriter pdfwriter = PdfWriter.getInstance(doc, fos);

        // フォントを指定
        Font font = new Font(BaseFont.createFont(
                "HeiseiKakuGo-W5", "UniJIS-UCS2-H", false), 11);

        // The document must be opened before any content is added to it.
        doc.open();

        // カラム数2の表を作成
        PdfPTable pdfPTable = new PdfPTable(2);

        // セル作成
        PdfPCell cell1_1 = new PdfPCell(new Paragraph("\u5546\u54c1\u540d", font));
        // A 0.8 grey fill shades the two first-row cells as a header, while the second row keeps
        // the default background.
        cell1_1.setGrayFill(0.8f);

        PdfPCell cell1_2 = new PdfPCell(new Paragraph("\u4fa1\u683c", font));
        cell1_2.setGrayFill(0.8f);

        PdfPCell cell2_1 = new PdfPCell(new Paragraph("\u8d64\u798f\u3082\u3061", font));
        PdfPCell cell2_2 = new PdfPCell(new Paragraph("1,200\u5186", font));

        // 表にセルを追加 (1, 1)
        pdfPTable.addCell(cell1_1);

        // 表にセルを追加 (1, 2)
        pdfPTable.addCell(cell1_2);

        // 表にセルを追加 (2, 1)
        pdfPTable.addCell(cell2_1);

        // 表にセルを追加 (2, 2)
        pdfPTable.addCell(cell2_2);

        // 表をPDFに追加
        doc.add(pdfPTable);

        // DocumentオブジェクトとWriterオブジェクトを閉じる
        doc.close();
        pdfwriter.close();
        } finally {
            // The file stream is closed here even if any step above throws.
            fos.close();
        }

        // Returns null on every path, so callers get no page name from it.
        return null;
    }

}
