// Example start. The payroll engine that loads the calcul classes is not part of this project, so
// this class does its part and no more: it fills an editing context with one agent and his
// contract, the pay month and the month before with their histories, and the parameters; loads the
// calcul class named on the command line, as the engine loads the class of a rubrique; runs it for
// that contract and month, and prints its results.

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.cocktail.papaye.server.metier.jefy_paye.EOIndice;
import org.cocktail.papaye.server.metier.jefy_paye.EOIndividu;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeElement;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeHisto;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeMois;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeRubrique;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParamPerso;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

public class Exemple {

	public static void main(String[] args) throws Exception {
		// Exit status 2 marks a usage error; 73 uses 1 for a calcul that throws.
		if (args.length != 1) {
			System.err.println("usage : Exemple <classe de calcul>, par exemple CalculMageMaladie5601");
			System.exit(2);
		}

		EOEditingContext ec = new EOEditingContext();
		// Gross index "450" must match the EOIndice row inserted below, which maps it to majored
		// index 395. A null end date makes the contract open-ended.
		EOPayeContrat contrat = new EOPayeContrat(new EOIndividu("DUPONT Marie", date(1978, 4, 12)), date(2012, 9, 1), null, "450");
		EOPayeMois mois = new EOPayeMois(2026, 3);
		EOPayeMois moisPrecedent = new EOPayeMois(2026, 2);
		EOPayeRubrique traitement = new EOPayeRubrique(true);
		EOPayeRubrique prime = new EOPayeRubrique(false);

		ec.insertObject(contrat);
		ec.insertObject(mois);
		ec.insertObject(moisPrecedent);
		ec.insertObject(new EOPayeHisto(moisPrecedent, contrat,
				new EOPayeElement(traitement, EOPayeElement.REMUNERATION, new BigDecimal("2150.40")),
				new EOPayeElement(traitement, EOPayeElement.DEDUCTION, new BigDecimal("412.77"))));
		// This month's history. Its remunerations total 2,460.40, of which 2,150.40 is statutory;
		// the deduction counts in neither. With all remunerations at 97 %, the base is 2,386.59
		// and 1.50 % of it is 35.80.
		ec.insertObject(new EOPayeHisto(mois, contrat,
				new EOPayeElement(traitement, EOPayeElement.REMUNERATION, new BigDecimal("2150.40")),
				new EOPayeElement(prime, EOPayeElement.REMUNERATION, new BigDecimal("310.00")),
				new EOPayeElement(traitement, EOPayeElement.DEDUCTION, new BigDecimal("415.02"))));
		ec.insertObject(new EOIndice("450", 395));

		// Daily indemnity: 3 days at 45.50
		ec.insertObject(new EOPayeCode("REMUNIJO"));
		ec.insertObject(new PayeParamPerso(contrat, new EOPayeCode("MOINDJOU"), "45.50"));
		ec.insertObject(new PayeParamPerso(contrat, new EOPayeCode("NJINDJOU"), "3"));
		// MAGE maladie: 1.50 % of 97 % of every remuneration
		ec.insertObject(new PayeParam(new EOPayeCode("TXMA5601"), new BigDecimal("1.50"), null, null, null));
		ec.insertObject(new PayeParam(new EOPayeCode("ASMAGEMA"), new BigDecimal("97"), null, null, null));
		// MAGE economique: ten brackets of majored index, 300 to 750
		for (int i = 1; i <= 10; i++) {
			// INMAGE1..10 hold the limits 300 to 750 as text. MOMAGE1..10 hold the amounts 17.00
			// to 35.00.
			ec.insertObject(new PayeParam(new EOPayeCode("INMAGE" + i), null, null, String.valueOf(250 + 50 * i), null));
			ec.insertObject(new PayeParam(new EOPayeCode("MOMAGE" + i), null, null, null, new BigDecimal(15 + 2 * i).setScale(2)));
		}

		// The class needs a no-argument constructor. A class that is not a ModeleCalcul fails on
		// this cast, outside the try, so it does not exit with 1.
		ModeleCalcul calcul = (ModeleCalcul) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		try {
			// These are the keys that ModeleCalcul.calculer reads. The results are printed from
			// resultats(), not from the return value.
			calcul.calculer(new NSDictionary(new Object[] {ec, contrat, mois}, new Object[] {ModeleCalcul.EDITING_CONTEXT, ModeleCalcul.CONTRAT, ModeleCalcul.MOIS}));
		}
		catch (Exception e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
		System.out.println(args[0] + " : " + calcul.resultats());
	}

	private static Date date(int annee, int mois, int jour) {
		// GregorianCalendar counts months from 0, so date(1978, 4, 12) is 12 April.
		return new GregorianCalendar(annee, mois - 1, jour).getTime();
	}
}
