package ppi;

// Contagens da ultima validacao global
class CHValid {
	static int n_erros = 0;
	static int n_avisos = 0;
}
