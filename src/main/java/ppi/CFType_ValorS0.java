package ppi;

// Valor com sinal: aceita montantes negativos
class CFType_ValorS0 extends CFType_Valor {
	CFType_ValorS0() {
		negativo = true;
	}
}
