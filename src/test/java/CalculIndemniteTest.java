import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import com.webobjects.foundation.NSDictionary;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeElement;
import org.junit.Test;

public class CalculIndemniteTest {

	@Test
	public void indemniteJournaliere() throws Exception {
		Donnees donnees = new Donnees("450");
		// The code is inserted so the calcul can find it. MOINDJOU 45.50 × NJINDJOU 3 = 136.50,
		// which is expected with a minus sign.
		donnees.inserer(new EOPayeCode("REMUNIJO"));
		donnees.perso("MOINDJOU", "45.50");
		donnees.perso("NJINDJOU", "3");

		assertEquals("-136.50", donnees.calculer(new CalculIndemniteJournaliere()).objectForKey("REMUNIJO").toString());
	}

	/** The dismissal indemnity reads today's date: the dates are built from it. */
	private static Date ilYA(int annees, int moisEnPlus) {
		// Adding months keeps the day when it can, so ilYA(11, -5) is 11 years and 5 months back.
		GregorianCalendar date = new GregorianCalendar();
		date.add(Calendar.YEAR, -annees);
		date.add(Calendar.MONTH, moisEnPlus);
		return date.getTime();
	}

	/** Years of service at 50 %, on last month's statutory net pay of 2,000.00, no fault, age
	 * limit 65 with 1 % less a month past it. */
	private static String indemniteLicenciement(Date naissance, Date debut) throws Exception {
		// The net statutory pay is 2,500.00 − 500.00 = 2,000.00; the 300.00 bonus is not counted.
		// At 50 % this gives 1,000.00 per year of service.
		Donnees donnees = new Donnees(naissance, debut, "450");
		donnees.inserer(new EOPayeCode("REMUNILI"));
		donnees.taux("TXLICEN1", "50");
		donnees.taux("TXLICEN2", "100");
		donnees.parametre("NBANLIC1", null, 20, null, null);
		donnees.parametre("NBMOISLI", null, 12, null, null);
		donnees.parametre("LICAGLIM", null, 65, null, null);
		donnees.taux("TXREDAGE", "1");
		donnees.taux("TXREDFAU", "40");
		donnees.perso("LICFAUTE", "1");
		// The history goes in the month before, because the calcul reads last month's pay.
		donnees.historique(donnees.moisPrecedent,
				Donnees.element(Donnees.STATUT, EOPayeElement.REMUNERATION, "2500.00"),
				Donnees.element(Donnees.STATUT, EOPayeElement.DEDUCTION, "500.00"),
				Donnees.element(Donnees.PRIME, EOPayeElement.REMUNERATION, "300.00"));

		NSDictionary resultats = donnees.calculer(new CalculIndemniteLicenciement());
		return resultats.objectForKey("REMUNILI").toString();
	}

	@Test
	public void indemniteLicenciement() throws Exception {
		// 12 years × 1,000.00 = 12,000.00.
		assertEquals("12000.00", indemniteLicenciement(ilYA(40, 0), ilYA(12, 0)));
	}

	@Test
	public void anneesArrondiesASixMois() throws Exception {
		// from January to May the start month of 11 years 5 months ago is later in the year
		assertEquals("11000.00", indemniteLicenciement(ilYA(40, 0), ilYA(11, -5)));
		// from January to July the start month of 11 years 7 months ago is later in the year
		assertEquals("12000.00", indemniteLicenciement(ilYA(40, 0), ilYA(11, -7)));
	}

	@Test
	public void reductionPourAgeLimiteAtteintUneAnneePassee() throws Exception {
		// limit reached 2 years ago this month: 24 months past it
		assertEquals("9120.00", indemniteLicenciement(ilYA(67, 0), ilYA(12, 0)));
	}

	@Test
	public void reductionPourAgeLimitePlafonneeACentPourCent() throws Exception {
		// 120 months past the limit at 1 % a month
		assertEquals("0.00", indemniteLicenciement(ilYA(75, 0), ilYA(12, 0)));
	}

	@Test
	public void reductionQuandLAnniversaireEstAVenir() throws Exception {
		// in December no birthday month is still to come this year
		assumeTrue(new GregorianCalendar().get(Calendar.MONTH) != Calendar.DECEMBER);
		// limit reached 3 years ago next month: 35 months past it
		assertEquals("7800.00", indemniteLicenciement(ilYA(68, 1), ilYA(12, 0)));
	}
}
