/*
 * Checks the MAGE flat-amount calculs: the contract's gross index maps to a majored index through
 * EOIndice rows, and the amount is expected under the code of its bracket. Each test builds fresh
 * data with donnees(), runs one calcul through Donnees.calculer and reads the amount with
 * Donnees.cotisation, or expects the calcul's exception message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.cocktail.papaye.server.metier.jefy_paye.EOIndice;
import org.junit.Test;

/** The MAGE flat amounts: by bracket of majored index, and from a limit upward (hors echelle). */
public class CalculMageForfaitTest {

	/** Limits INMAGE1..10 of 300 to 750, amounts MOMAGE1..10 of 11.00 to 20.00 and MOMAGO1..10 of
	 * 21.00 to 30.00; gross index 400 is majored 363, 900 is 800. */
	private static Donnees donnees(String indiceBrut) {
		Donnees donnees = new Donnees(indiceBrut);
		// Only gross indexes 400 and 900 have rows; any other, such as 123, makes
		// PayeFinder.indiceMajore throw.
		donnees.inserer(new EOIndice("400", 363), new EOIndice("900", 800));
		for (int i = 1; i <= 10; i++) {
			donnees.parametre("INMAGE" + i, null, null, String.valueOf(250 + 50 * i), null);
			donnees.parametre("MOMAGE" + i, null, null, null, (10 + i) + ".00");
			donnees.parametre("MOMAGO" + i, null, null, null, (20 + i) + ".00");
		}
		return donnees;
	}

	@Test
	public void economiqueParTranche() throws Exception {
		// Majored 363 lies above INMAGE2 (350) and not above INMAGE3 (400); MOMAGE3 is 10 + 3 =
		// 13.00.
		assertEquals("13.00", Donnees.cotisation(donnees("400").calculer(new CalculMageEconomique()), "MOMAGE3"));
	}

	@Test
	public void economiqueHorsEchelle() throws Exception {
		// Majored 800 is above the last limit, INMAGE10 (750); the expected amount is MOMAGE10,
		// 20.00.
		assertEquals("20.00", Donnees.cotisation(donnees("900").calculer(new CalculMageEcoHorsEchelle1()), "MOMAGE10"));
	}

	@Test
	public void optimaleParTranche() throws Exception {
		assertEquals("23.00", Donnees.cotisation(donnees("400").calculer(new CalculMageOptimale()), "MOMAGO3"));
	}

	@Test
	public void optimaleHorsEchelle() throws Exception {
		assertEquals("30.00", Donnees.cotisation(donnees("900").calculer(new CalculMageOptiHorsEchelle1()), "MOMAGO10"));
	}

	@Test
	public void indiceHorsDesLimites() {
		// The bracket calcul is expected to refuse majored 800 and the hors echelle one majored
		// 363, while gross 123 already fails in the index lookup.
		assertEquals("CalculMageEconomique : l'indice pour le contrat de DUPONT Marie est trop elevee par rapport a la rubrique choisie",
				assertThrows(Exception.class, () -> donnees("900").calculer(new CalculMageEconomique())).getMessage());
		assertEquals("CalculMageEcoHorsEchelle1 : l'indice pour le contrat de DUPONT Marie est trop faible par rapport a la rubrique choisie",
				assertThrows(Exception.class, () -> donnees("400").calculer(new CalculMageEcoHorsEchelle1())).getMessage());
		assertEquals("Dans la classe PayeFinder, l'indice brut 123 n'a pas de correspondance en indice majore",
				assertThrows(Exception.class, () -> donnees("123").calculer(new CalculMageOptimale())).getMessage());
	}

	@Test
	public void agentSansIndice() {
		assertEquals("CalculMageOptimale : l'agent DUPONT Marie n'est pas indiciaire, il ne peut pas cotiser a la MAGE",
				assertThrows(Exception.class, () -> donnees(null).calculer(new CalculMageOptimale())).getMessage());
	}
}
