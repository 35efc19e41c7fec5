package ppi;

// Mensagem de validacao; tag e o campo a que se refere (null quando nao ha um)
class CHValid_Msg {
	String tag;
	String msg;

	// "%o" le-se "Preenchimento obrigatório"
	CHValid_Msg(String _tag, String _msg) {
		tag = _tag;
		msg = _msg.replace("%o", "Preenchimento obrigatório");
	}

	public String toString() {
		return msg;
	}
}
