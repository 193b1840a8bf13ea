/*
 * Checks the calculs built on CalculMage.effectuerCalcul: the base is a percentage of the month's
 * remunerations, all of them or statutory only, and the cotisation a rate of that base, rounded
 * half down to cents, with or without a floor amount. Each test adds rate and amount parameters to
 * the month history of donnees() and compares the base or amount recorded under the rate's code.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeElement;
import org.cocktail.papaye.server.moteur.ModeleCalcul;
import org.junit.Test;

/** The MAGE maladie and prevoyance rates on a base, with and without floor. */
public class CalculMageTauxTest {

	/** The pay month holds 2,000.00 of statutory pay, a 500.00 bonus and a 300.00 deduction. */
	private static Donnees donnees() {
		// Only the 2,500.00 of remunerations can enter a base: remunerationsDuMois skips the
		// deduction line, whose pelmApayer is 0 anyway.
		Donnees donnees = new Donnees("450");
		donnees.historique(donnees.mois,
				Donnees.element(Donnees.STATUT, EOPayeElement.REMUNERATION, "2000.00"),
				Donnees.element(Donnees.PRIME, EOPayeElement.REMUNERATION, "500.00"),
				Donnees.element(Donnees.STATUT, EOPayeElement.DEDUCTION, "300.00"));
		return donnees;
	}

	@Test
	public void maladie() throws Exception {
		Donnees donnees = donnees();
		donnees.taux("TXMA5601", "1.5");
		donnees.taux("ASMAGEMA", "97");

		NSDictionary cotisation = (NSDictionary) donnees.calculer(new CalculMageMaladie5601()).objectForKey("TXMA5601");
		// 97 % of all 2,500.00 of remunerations, then 1.5 % of it: 36.375 rounds half down
		assertEquals("2425.00", cotisation.objectForKey(ModeleCalcul.ASSIETTE).toString());
		assertEquals("36.37", cotisation.objectForKey(ModeleCalcul.MONTANT).toString());
	}

	@Test
	public void maladieSansPlancher() throws Exception {
		Donnees donnees = new Donnees("450");
		// A negative month: 97 % of -1,000.00 is -970.00, and 1.5 % of that is -14.55 when no
		// floor applies.
		donnees.historique(donnees.mois, Donnees.element(Donnees.STATUT, EOPayeElement.REMUNERATION, "-1000.00"));
		donnees.taux("TXMA5601", "1.5");
		donnees.taux("ASMAGEMA", "97");

		assertEquals("-14.55", Donnees.cotisation(donnees.calculer(new CalculMageSansPlancher5601()), "TXMA5601"));
		// with floor but no amount code, the floor is 0
		assertEquals("0.00", Donnees.cotisation(donnees.calculer(new CalculMageMaladie5601()), "TXMA5601"));
	}

	@Test
	public void sansPlancher5624ASonPropreTaux() throws Exception {
		Donnees donnees = donnees();
		donnees.taux("TXMA5621", "1");
		donnees.taux("TXMA5624", "2");
		donnees.taux("ASMAGEMA", "100");

		// 2 % of all 2,500.00 is 50.00; the 1 % rate would give 25.00 and statutory pay alone
		// 40.00.
		assertEquals("50.00", Donnees.cotisation(donnees.calculer(new CalculMageSansPlancher5624()), "TXMA5624"));
	}

	/** Prevoyance at that rate on all of the statutory pay, with a floor of 5.00. */
	private static Donnees prevoyance(String taux) {
		Donnees donnees = donnees();
		donnees.taux("TXMAGEPR", taux);
		donnees.taux("ASMAGEPR", "100");
		donnees.parametre("MOMAGEPR", null, null, null, "5.00");
		return donnees;
	}

	@Test
	public void prevoyanceSurLeSeulStatut() throws Exception {
		Donnees donnees = prevoyance("1.2");
		// 1.2 % of the 2,000.00 of statutory pay only; counting the bonus too would give 30.00.
		assertEquals("24.00", Donnees.cotisation(donnees.calculer(new CalculMagePrevoyance5616()), "TXMAGEPR"));
	}

	@Test
	public void plancher() throws Exception {
		Donnees donnees = prevoyance("0.1");
		// 0.1 % of 2,000.00 is 2.00, under the 5.00 floor, which the floor variant records
		// instead.
		assertEquals("5.00", Donnees.cotisation(donnees.calculer(new CalculMagePrevoyance5616()), "TXMAGEPR"));
		assertEquals("2.00", Donnees.cotisation(donnees.calculer(new CalculMageSansPlancher5616()), "TXMAGEPR"));
	}

	@Test
	public void parametreManquant() {
		Donnees donnees = donnees();
		donnees.taux("TXMA5601", "1.5");
		donnees.taux("TXMAGEPR", "1.2");
		donnees.taux("ASMAGEPR", "100");

		// effectuerCalcul reads the rate, then the base rate, then the amount, so both rates must
		// exist for the missing MOMAGEPR to be reported.
		assertEquals("Dans la classe CalculMageMaladie5601, le  parametre ASMAGEMA n'est pas defini",
				assertThrows(Exception.class, () -> donnees.calculer(new CalculMageMaladie5601())).getMessage());
		assertEquals("Dans la classe CalculMagePrevoyance5616, le  parametre MOMAGEPR n'est pas defini",
				assertThrows(Exception.class, () -> donnees.calculer(new CalculMagePrevoyance5616())).getMessage());
	}
}
